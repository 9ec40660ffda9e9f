/*
 * Builds and shows the app's custom toasts through one shared instance returned by getManager.
 * Each show method calls createToast, which inflates both the rectangle and the square layouts,
 * picks one by ToastType, fills its icon and text, and stores a new Toast in the toast field. The
 * show method then shows that field.
 */
package com.welvador.nfunc.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.R;

/**
 * 统一管理和显示所有的Toast
 */
public class ToastManager {


    /**
     * Created eagerly when the class loads; every caller shares it and its toast field.
     */
    private static ToastManager toastManager = new ToastManager();
    /**
     * Replaced on every createToast call and null before the first, so each show method calls
     * createToast before toast.show().
     */
    private Toast toast;

    /**
     * Toast显示种类的枚举,比如说矩形成功,矩形失败,矩形录入的文字toast
     */
    private enum ToastType {
        /**
         * RECTANGLE_SUCCESS, RECTANGLE_FAILURE, NO_NETWORK and TEXT use the rectangle layout;
         * SQUARE_SCCESS and SQUARE_ERROR use the square layout.
         */
        RECTANGLE_SUCCESS, RECTANGLE_FAILURE, NO_NETWORK, TEXT, SQUARE_SCCESS, SQUARE_ERROR
    }


    public static ToastManager getManager() {
        return toastManager;
    }


    /**
     * 矩形成功Toast的显示
     */
    public void showRectangleSuccess(Context context, String msg) {

        createToast(context, ToastType.RECTANGLE_SUCCESS, msg);
        toast.show();
    }


    /**
     * 矩形失败Toast的显示
     */
    public void showRectangleFail(Context context, String msg) {
        createToast(context, ToastType.RECTANGLE_FAILURE, msg);
        toast.show();
    }


    /**
     * 显示没有网络Toast
     */
    public void showNoNetWork(Context context, String msg) {
        // Rectangle layout with the no_network icon beside the message.
        createToast(context, ToastType.NO_NETWORK, msg);
        toast.show();
    }


    /**
     * 显示文字的Toast
     */
    public void showTextToast(Context context, String msg) {
        createToast(context, ToastType.TEXT, msg);
        toast.show();

    }


    /**
     * 显示方形成功的Toast
     */
    public void showSquareSuccess(Context context, String msg) {
        createToast(context, ToastType.SQUARE_SCCESS, msg);
        toast.show();
    }


    /**
     * 显示方形错误的Toast
     */
    public void showSquareError(Context context, String msg) {
        createToast(context, ToastType.SQUARE_ERROR, msg);
        toast.show();
    }


    /**
     * 制作各种类型的Toast
     */
    private void createToast(Context context, ToastType type, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both layouts are inflated with no parent on every call, though only the one matching
        // type reaches setView.
        View v_rectangle = inflater.inflate(R.layout.dialog_rectangle, null);

        View v_square = inflater.inflate(R.layout.dialog_square, null);
        LinearLayout ll_rectangle = (LinearLayout) v_rectangle.findViewById(R.id.ll_rectangle);
        ImageView iv_rectangle = (ImageView) v_rectangle.findViewById(R.id.iv_dialog_icon);
        TextView rectangle_content = (TextView) v_rectangle.findViewById(R.id.tv_dialog_content);

        LinearLayout ll_square = (LinearLayout) v_square.findViewById(R.id.ll_square);
        ImageView iv_square = (ImageView) v_square.findViewById(R.id.iv_dialog_icon);
        TextView square_content = (TextView) v_square.findViewById(R.id.tv_dialog_content);
        // 创建Toast
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centers the toast and shifts it 50 pixels below center.
        toast.setGravity(Gravity.CENTER, 0, 50);


        switch (type) {
            case RECTANGLE_SUCCESS:
                iv_rectangle.setImageResource(R.drawable.load_success);
                rectangle_content.setText(msg);
                // The inner ll_rectangle view, not the inflated root, becomes the toast's view.
                toast.setView(ll_rectangle);
                break;

            case RECTANGLE_FAILURE:
                iv_rectangle.setImageResource(R.drawable.loading_failure);
                rectangle_content.setText(msg);
                toast.setView(ll_rectangle);
                break;

            case NO_NETWORK:
                iv_rectangle.setImageResource(R.drawable.no_network);
                rectangle_content.setText(msg);
                toast.setView(ll_rectangle);
                break;

            case TEXT:
                // TEXT hides the rectangle icon, leaving only the message.
                iv_rectangle.setVisibility(View.GONE);
                rectangle_content.setText(msg);
                toast.setView(ll_rectangle);

                break;

            // Square types differ from the rectangle success and failure types only in layout;
            // they share the same two icons.
            case SQUARE_SCCESS:
                iv_square.setImageResource(R.drawable.load_success);
                square_content.setText(msg);
                toast.setView(ll_square);
                break;

            case SQUARE_ERROR:
                iv_square.setImageResource(R.drawable.loading_failure);
                square_content.setText(msg);
                toast.setView(ll_square);
                break;
        }

    }


}
