package com.zalrezo.core.content.loadstate;

/** The steps in which a screen or dialog builds its views. */
public interface IView {

    void initDataBeforView();

    void initView();

    void initDataAfterView();

    void initListener();
}
