/*
 * Modal agreement dialog that shows a text with two link phrases and reports taps to a
 * caller-supplied listener. onCreate inflates the layout and rounded background, then initView
 * locates each phrase in the text, makes it colored and clickable, and wires the agree and
 * disagree buttons. Every phrase and button tap goes to OnBtnClickListener, and in this code the
 * dialog closes itself only after agree.
 */
package com.jallatra.xtsdk.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jallatra.xtsdk.R;

public class ShowAgrementDialog extends AlertDialog {


    public static final int ARGEE_TEXT_CLICK=1;
    public static final int SECRET_TEXT_CLICK=2;
    public static final int ARGEE_BTN_CLICK=3;
    public static final int NOT_ARGEE_BTN_CLICK=4;

    private  Context context;
    private TextView agreeTv;

    /**
     * These are static, so all instances share them; each initView recomputes them from the
     * current strings before use.
     */
    private static int START_AG;
    private static int START_SECRET;
    private static int END_AG;
    private static int END_SECRET;

    /**
     * Every click handler calls this listener directly, so it must be set before the dialog is
     * shown.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.listener = onBtnClickListener;
    }

    private ShowAgrementDialog.OnBtnClickListener listener;

    public ShowAgrementDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.private_protocol_dialog);
        this.getWindow().setBackgroundDrawableResource(R.drawable.layout_shape_all_corner);
        initView();
    }

    private void initView() {

        agreeTv = findViewById(R.id.userArgTv);



        //获取字符串
        String s = context.getResources().getString(R.string.private_text);

        // private_text must contain the user_agreement_new text. END_AG is one past its last
        // character: a phrase found at index 5 with length 6 gives START_AG 5 and END_AG 11.
        START_AG = s.indexOf(context.getString(R.string.user_agreement_new));
        END_AG = START_AG + context.getString(R.string.user_agreement_new).length();


        START_SECRET = s.indexOf(context.getString(R.string.privacy_agreement_new));
        END_SECRET = START_SECRET + context.getString(R.string.privacy_agreement_new).length();
        // Debug logs of the user-agreement range, for checking it against the text.
        Log.d("测试起",""+START_AG);
        Log.d("测试后",""+END_AG);
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(s);
        //设置高亮样式一
        ForegroundColorSpan userColorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark1));
        ForegroundColorSpan secretColorSpan=new ForegroundColorSpan( context.getResources().getColor(R.color.colorPrimaryDark1));
        UnderlineSpan userUnderlineSpan=new UnderlineSpan();
        UnderlineSpan secretUnderlineSpan=new UnderlineSpan();

        ClickableSpan userClickSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                listener.onClickUser();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the link's default underline and gives it the same color as the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark1));
                ds.clearShadowLayer();

            }
        };
        //可点击   隐私协议
        ClickableSpan secretClickSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私协议
                listener.onClickPrivate();


            }
            public void updateDrawState(@NonNull TextPaint ds){
                ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark1));
                ds.setUnderlineText(false);   //去掉字体下面的下划线
                ds.clearShadowLayer();

            }
        };

        // Agree notifies the listener and then dismisses. Disagree only notifies, so the caller
        // decides whether to close the dialog.
        findViewById(R.id.agreeBtn).setOnClickListener(v->{
                    listener.onClickAgree();
                    dismiss();
        });
        findViewById(R.id.notAgreeBtn).setOnClickListener(v->{
            listener.onClickDisagree();
        });


        //设置高亮样式一
        sp.setSpan(userColorSpan,START_AG, END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 下划线
        sp.setSpan(userUnderlineSpan,START_AG+1,END_AG-1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 点击  TextView里用户协议
        sp.setSpan(userClickSpan,START_AG, END_AG,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置高亮样式二
        sp.setSpan(secretColorSpan,START_SECRET, END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 下划线
        sp.setSpan(secretUnderlineSpan,START_SECRET+1,END_SECRET-1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 点击  TextView里隐私协议
        sp.setSpan(secretClickSpan,START_SECRET, END_SECRET,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the pressed-link background.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreeTv.setText(sp);


        // Back presses and outside taps cannot close the dialog, so the agree button is the only
        // path to dismiss it here.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }


    /**
     * The caller implements one callback for each tappable element: the two link phrases and the
     * two buttons.
     */
    public interface OnBtnClickListener{
        void onClickUser();
        void onClickPrivate();
        void onClickAgree();
        void onClickDisagree();
    }
}
