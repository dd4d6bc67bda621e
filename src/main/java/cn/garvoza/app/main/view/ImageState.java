/*
 * Mutable rectangle of left, top, width and height used as a SmoothImageView transform state.
 */
package cn.garvoza.app.main.view;

/**
 * 图像状态
 */
class ImageState implements Cloneable {
    final SmoothImageView imageView;
    float left;
    float top;
    float width;
    float height;

    ImageState(SmoothImageView smoothImageView) {
        imageView = smoothImageView;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy: the four floats are copied, and the imageView
        // reference is shared.
        return super.clone();
    }

    @Override
    public String toString() {
        return "[left:" + left + " top:" + top + " width:" + width + " height:" + height + "]";
    }
}
