// Stand-in for the GuideView library (smartdevelop.ir.eram.showcaseviewlib, not served), written from Home's call:
// an overlay over the activity with a title and a text by the target view; a tap anywhere removes it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public class GuideView extends FrameLayout {
    private final View target;
    private final LinearLayout message;

    private GuideView(Builder builder) {
        super(builder.context);
        target = builder.target;
        setBackgroundColor(0xB0000000);
        message = new LinearLayout(builder.context);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setBackgroundColor(Color.WHITE);
        message.setPadding(24, 24, 24, 24);
        message.addView(text(builder.title, builder.titleTextSize));
        message.addView(text(builder.contentText, builder.contentTextSize));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(GuideView.this);
            }
        });
    }

    private TextView text(String string, int size) {
        TextView textView = new TextView(getContext());
        textView.setText(string);
        textView.setTextSize(size);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    public void show() {
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        post(new Runnable() {
            @Override
            public void run() {
                // auto: below the target in the upper half of the screen, above it in the lower half
                int[] at = new int[2];
                target.getLocationInWindow(at);
                boolean below = at[1] + target.getHeight() / 2 < getHeight() / 2;
                message.setX(Math.max(0, Math.min(at[0], getWidth() - message.getWidth())));
                message.setY(below ? at[1] + target.getHeight() : at[1] - message.getHeight());
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String title, contentText;
        private View target;
        private int titleTextSize, contentTextSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * The gravity is ignored in this stub, unlike the GuideView library, which uses it to
         * place the message; here show always uses the auto rule.
         */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /**
         * The dismiss type is ignored in this stub; a tap anywhere on the overlay always removes
         * it, while the library dismisses according to the chosen type.
         */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setTargetView(View target) {
            this.target = target;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
