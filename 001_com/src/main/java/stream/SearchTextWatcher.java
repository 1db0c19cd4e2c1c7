/*
 * Watches an edit field, showing the fragment's clear button only while the text is non-empty, and
 * pushes each distinct text into an RxJava emitter. Only onTextChanged acts; lastText holds the
 * last emitted value so repeated identical text is not emitted again.
 */
package stream;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalrezo.mobileanjian.vip.ddy.upload.ApplicationFragment;

import io.reactivex.ObservableEmitter;

/**
 * 监听输入文本变化，文本有变化时发射给 emitter
 */
public class SearchTextWatcher implements TextWatcher {

    public final ApplicationFragment fragment;
    public final ObservableEmitter emitter;
    public String lastText;


    public SearchTextWatcher(ApplicationFragment fragment, ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
        // Starting from an empty string means an initial empty-text callback emits nothing, while
        // any non-empty text is emitted.
        this.lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        fragment.clearButton.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.equals(lastText, text)) {
            emitter.onNext(text);
            lastText = text;
        }
    }

    @Override
    public void afterTextChanged(Editable edit) {

    }

}
