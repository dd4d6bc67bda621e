/*
 * Describes one node of the gesture grid: its image bounds, the center worked out from them, the
 * ImageView that draws it, its state and the index used to build the password. setState both
 * records the state and changes the ImageView's background, so calling it is how the node's look
 * changes. equals and hashCode compare the four bounds and the ImageView but not state, index or
 * center. Two nodes with the same box and view are therefore equal whatever their state.
 */
package cn.garvoza.app.more.bean;

import android.widget.ImageView;

import cn.garvoza.app.main.R;

/**
 * 节点的数据模型
 *
 */
public class GestureNode {
    /**
     * 节点图片的边界顶点X坐标
     */
    private int leftX;

    /**
     * Right edge X, paired with leftX to give centerX.
     */
    private int rightX;
    /**
     * 节点图片的边界顶点Y坐标
     */
    private int topY;

    private int bottomY;

    /**
     * 节点中心的X、Y坐标
     */
    private int centerX;
    private int centerY;

    /**
     * 标记该节点处于选中状态还是未选中状态
     */
    private int state;
    /**
     * 记录节点上的图标
     */
    private ImageView imageView;
    /**
     * 标记该节点的索引号，用于生成密码
     */
    private int index;

    /**
     * 构造一个GestureNode
     *
     * @param leftX     节点图片的左边界X坐标
     * @param rightX    节点图片的右边界X坐标
     * @param topY      节点图片的上边界Y坐标
     * @param bottomY   节点图片的下边界Y坐标
     * @param imageView 节点对应的图标
     * @param index     节点对应的索引号
     */
    public GestureNode(int leftX, int rightX, int topY, int bottomY,
                       ImageView imageView, int index) {
        super();
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        // 计算节点的中心X，Y坐标
        this.centerX = (leftX + rightX) / 2;
        // Uses integer division, so top 10 and bottom 25 give a centerY of 17. centerX is worked
        // out the same way.
        this.centerY = (topY + bottomY) / 2;
        this.index = index;
    }

    /**
     * 获得节点的左边界X坐标
     *
     * @return 该节点的左边界X坐标
     */
    public int getLeftX() {
        return leftX;
    }

    /**
     * 设定节点的状态
     *
     * @param state 该节点当前的状态，1为选中状态，0为未选中状态，2为错误状态
     */
    public void setState(int state) {
        this.state = state;
        // A value other than 0, 1 or 2 is still stored but leaves the background as it was.
        switch (state) {
            // 未选中状态
            case 0:
                imageView.setBackgroundResource(R.drawable.gesture_node_normal);
                break;
            // 选中状态
            case 1:
                imageView.setBackgroundResource(R.drawable.gesture_node_pressed);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.gesture_node_wrong);
                break;
            default:
                break;
        }
    }

    /**
     * 获得节点的右边界X坐标
     *
     * @return 该节点的右边界X坐标
     */
    public int getRightX() {
        return rightX;
    }

    /**
     * 获得节点的上边界Y坐标
     *
     * @return 该节点的上边界Y坐标
     */
    public int getTopY() {
        return topY;
    }

    /**
     * 获得节点的下边界y坐标
     *
     * @return 该节点的下边界y坐标
     */
    public int getBottomY() {
        return bottomY;
    }

    /**
     * 获得节点中心的X坐标
     *
     * @return 该节点中心的X坐标
     */
    public int getCenterX() {
        return centerX;
    }

    /**
     * 获得节点中心的Y坐标
     *
     * @return 该节点中心的Y坐标
     */
    public int getCenterY() {
        return centerY;
    }

    @Override
    public boolean equals(Object obj) {
        // result starts as true and each later branch can only clear it.
        boolean result = true;
        // 边界坐标与图标都相同时两个节点相等
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            GestureNode other = (GestureNode) obj;
            // Nodes are equal only when bottomY, the ImageView (both null or equal) and leftX,
            // rightX and topY all match. The image check does not stop the bound checks that
            // follow it.
            if (bottomY != other.bottomY) {
                result = false;
            } else {
                if (imageView == null) {
                    if (other.imageView != null) {
                        result = false;
                    }
                } else if (!imageView.equals(other.imageView)) {
                    result = false;
                }
                if (leftX != other.leftX) {
                    result = false;
                } else if (rightX != other.rightX) {
                    result = false;
                } else if (topY != other.topY) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 获得节点的状态
     *
     * @return 节点的状态
     */
    public int getState() {
        // Returns the last value passed to setState, or 0 before any call, since int fields
        // default to zero.
        return state;
    }

    /**
     * 返回节点的索引号
     *
     * @return 节点的索引号
     */
    public int getIndex() {
        // This is the number fixed at construction, and nothing in this class changes it.
        return index;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal nodes hash alike. Example: bottom 4, no view,
        // left 1, right 2, top 3 gives 35, 1085, 33636, 1042718 and finally 32324261.
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result
                + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public String toString() {
        // Lists only the four bounds, leaving out center, state, index and the view.
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
                + topY + ", bottomY=" + bottomY + "]";
    }

}
