package com.zalrezo.mobileanjian.customview;

/**
 * Adds a flag saying whether getTransformation may return text of a different length.
 */
public interface TransformationMethodCompat2 extends TransformationMethodCompat{

    /**
     * Sets whether the transformation may change the text length.
     */
    void setLengthChangesAllowed(boolean isLengthChangedFlag);

}
