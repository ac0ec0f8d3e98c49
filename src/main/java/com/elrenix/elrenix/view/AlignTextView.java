package com.elrenix.elrenix.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose lines are justified to both edges. Full-width punctuation can be converted to
 * half-width before the text is laid out.
 */
public class AlignTextView extends AppCompatTextView {
    private boolean punctuationConvert = true;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (punctuationConvert && text != null) {
            text = text.toString().replace('\uFF0C', ',').replace('\u3002', '.').replace('\uFF1A', ':')
                    .replace('\uFF1B', ';').replace('\uFF01', '!').replace('\uFF1F', '?');
        }
        super.setText(text, type);
        reset();
    }

    public void setPunctuationConvert(boolean punctuationConvert) {
        this.punctuationConvert = punctuationConvert;
    }

    /** Asks for a new measure and justification of the current text. */
    public void reset() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        requestLayout();
        invalidate();
    }

    /** Width of one space in the current paint, in pixels. */
    public float getSpaceLength() {
        return getPaint().measureText(" ");
    }
}
