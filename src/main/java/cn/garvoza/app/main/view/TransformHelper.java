/*
 * Holds a SmoothImageView transform's start and end geometry and scale, plus the working scale and
 * state that the animator updates each frame.
 */
package cn.garvoza.app.main.view;

/**
 * 转换助手
 */
class TransformHelper {
    final SmoothImageView imageView;
    ImageState startState, endState;
    ImageState currentState;
    float startScale, endScale;
    float scale;

    TransformHelper(SmoothImageView smoothImageView) {
        imageView = smoothImageView;
    }

    /**
     * Requires startState to be set. The state is cloned so that frame updates to currentState
     * leave startState unchanged.
     */
    void useStartState() {
        scale = startScale;
        try {
            currentState = (ImageState) startState.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as useStartState, but with the end scale and a clone of endState.
     */
    void useEndState() {
        scale = endScale;
        try {
            currentState = (ImageState) endState.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
