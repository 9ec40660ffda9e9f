/*
 * Shows a full-screen dialog with a locked room's name, period and remark, read from a
 * LockDetailEntity stored in the fragment arguments under "lock_detail". Unlock hands that entity
 * to the listener given at construction. Edit starts LockDetailActivity with the same entity under
 * the same key, then dismisses. Close only dismisses. Arguments must hold the entity before the
 * view is created, because onViewCreated casts and displays it right away.
 */
package com.welvador.nfunc.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvador.R;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.ui.lock.LockDetailActivity;

public class LockOrderDialog extends DialogFragment {

  /**
   * Called by the unlock button. The dialog does not dismiss itself after unlock, so the listener
   * decides whether it closes.
   */
  public interface LockOrderDialogListener {
    void onUnlock(LockDetailEntity lockDetailEntity);//解锁
  }

  @BindView(R.id.tv_lock_room_name)
  AppCompatTextView tvLockRoomName;
  @BindView(R.id.tv_lock_time)
  TextView tvLockTime;
  @BindView(R.id.tv_lock_remark)
  TextView tvLockRemark;
  @BindView(R.id.btn_edit)
  AppCompatButton btnEdit;
  @BindView(R.id.btn_un_lock)
  AppCompatButton btnUnLock;
  
  private LockOrderDialogListener lockOrderDialogListener;
  /**
   * Read from the arguments in onViewCreated. Both unlock and edit pass this same object on.
   */
  private LockDetailEntity lockDetailEntity;

  /**
   * A dialog built with this constructor has no listener.
   */
  public LockOrderDialog() {
  }

  /**
   * The listener is only set through this constructor. A dialog recreated by the framework has no
   * listener, and unlock taps are then ignored.
   */
  public LockOrderDialog(LockOrderDialogListener lockOrderDialogListener ){
    this.lockOrderDialogListener = lockOrderDialogListener;
  }

  /**
   * ib_close has no field in this class; it is bound only for clicks.
   */
  @OnClick({R.id.btn_un_lock, R.id.btn_edit, R.id.ib_close})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_un_lock:
        if (lockOrderDialogListener != null) {
          lockOrderDialogListener.onUnlock(lockDetailEntity);
        }
        break;
      case R.id.btn_edit:
        // The extra uses the same "lock_detail" key that onViewCreated reads. The activity is
        // started before dismiss, while the fragment is still attached.
        Intent intent = new Intent(getContext(), LockDetailActivity.class);
        intent.putExtra("lock_detail", lockDetailEntity);
        startActivity(intent);
        dismiss();
        break;
      case R.id.ib_close:
        dismiss();
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate, before the dialog and its view are created, so the full-screen style
    // applies to them.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fullscreen);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_lock_order, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The cast requires a LockDetailEntity under "lock_detail"; any other Serializable there
    // throws ClassCastException.
    lockDetailEntity = (LockDetailEntity) getArguments().getSerializable("lock_detail");
    setData(lockDetailEntity);
  }

  private void setData(LockDetailEntity lockDetailEntity) {
    tvLockRoomName.setText(lockDetailEntity.getRoomName());
    String startDate = lockDetailEntity.getStartDate();
    String endDate = lockDetailEntity.getEndDate();

    // Dates are shown unformatted, for example start "A" and end "B" give "A 至 B". A null date
    // becomes the text "null" through string concatenation.
    tvLockTime.setText(startDate + " 至 " + endDate);
    tvLockRemark.setText(lockDetailEntity.getRemark());
  }

}
