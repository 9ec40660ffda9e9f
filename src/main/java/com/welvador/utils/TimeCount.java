/*
 * Counts down and shows a skip label with the remaining seconds on either a Button or a TextView,
 * whichever the constructor received. The other field stays null, and onTick picks its target by
 * checking the button first. When the time runs out, only the TextView variant is hidden.
 */
package com.welvador.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    Button checking ;
    Context context ;
    TextView tvChecking ;

    public TimeCount(Context context,long millisInFuture, long countDownInterval, Button checking) {
        super(millisInFuture, countDownInterval);
        this.checking = checking ;
        this.context = context ;
    }

    public TimeCount(Context context,long millisInFuture, long countDownInterval, TextView tvChecking) {
        super(millisInFuture, countDownInterval);
        this.tvChecking = tvChecking ;
        this.context = context ;
    }

    @Override
    public void onFinish() {
        // 如果计时器正常结束，则执行此代码
        if (tvChecking != null) {
            tvChecking.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if(checking != null){
            // Integer division truncates the seconds, so 4999 ms left shows 4.
            checking.setText("跳过("+(millisUntilFinished / 1000)+"秒)");
            checking.setPadding(10,0,10,0);
        } else {
            tvChecking.setText("跳过("+(millisUntilFinished / 1000)+"秒)");
            // setFlags(0) clears every paint flag, such as underline or anti-aliasing.
            tvChecking.getPaint().setFlags(0);
        }
    }

}
