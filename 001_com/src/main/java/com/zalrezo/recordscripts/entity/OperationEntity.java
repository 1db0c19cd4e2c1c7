/*
 * Mutable bean describing one recorded input operation: whether the finger is down, the operation
 * type, its coordinates, finger id and state, and two long time values. It has no behaviour beyond
 * its getters and setters, so any checks on its values have to be done by the code that fills it.
 */
package com.zalrezo.recordscripts.entity;

public class OperationEntity
{
    private boolean fingerIsTouchDown;// true按下，false松手
    private int operationType;
    private int x;
    private int y;
    private int currentTouchId;// 手指id
    private int fingerState;// 手指状态
    private long operationTime;
    private long frameOutTime;

    /**
     * A new entity counts as touched down, and every numeric field starts at zero. Callers must
     * set the coordinates, finger id and times explicitly, because zero is itself a valid
     * coordinate and a valid finger id (FINGER_1).
     */
    public OperationEntity(){
        super();
        this.fingerIsTouchDown = true;
        this.operationType = 0;
        this.x = 0;
        this.y = 0;
        this.currentTouchId = 0;
        this.fingerState = 0;
        this.operationTime = 0L;
        this.frameOutTime = 0L;
    }

    public boolean isFingerIsTouchDown()
    {
        return fingerIsTouchDown;
    }

    public void setFingerIsTouchDown(boolean fingerIsTouchDown)
    {
        this.fingerIsTouchDown = fingerIsTouchDown;
    }

    public int getOperationType()
    {
        return operationType;
    }

    public void setOperationType(int operationType)
    {
        this.operationType = operationType;
    }

    public int getX()
    {
        return x;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getCurrentTouchId()
    {
        return currentTouchId;
    }

    public void setCurrentTouchId(int currentTouchId)
    {
        this.currentTouchId = currentTouchId;
    }

    public int getFingerState()
    {
        return fingerState;
    }

    public void setFingerState(int fingerState)
    {
        this.fingerState = fingerState;
    }

    public long getOperationTime()
    {
        return operationTime;
    }

    public void setOperationTime(long operationTime)
    {
        this.operationTime = operationTime;
    }

    public long getFrameOutTime()
    {
        return frameOutTime;
    }

    public void setFrameOutTime(long frameOutTime)
    {
        this.frameOutTime = frameOutTime;
    }

}
