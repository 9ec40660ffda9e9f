/*
 * Binds the room-choose screen's five views to a LockRoomChooseActivity and sends clicks on the
 * select-all button, the confirm button and the back button to its onClick, under ButterKnife's
 * Unbinder contract. Views come from the source view by id and are cast to their widget types. The
 * three clickable views are kept here so unbind can remove their listeners, and unbind may run
 * only once.
 */
package com.welvador.nfunc.ui.lock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvador.R;

public class LockRoomChooseActivity_ViewBinding implements Unbinder {
  private LockRoomChooseActivity target;

  private View ibAllClickView;
  private View btnChooseRoomClickView;
  private View ibNormalBackView;

  public LockRoomChooseActivity_ViewBinding(LockRoomChooseActivity target) {
    // Binds against the decor view, so the activity's layout must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  public LockRoomChooseActivity_ViewBinding(final LockRoomChooseActivity target, View source) {
    this.target = target;

    View view;
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvTitle'", TextView.class);
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rv_room_list, "field 'rvRoomList'", RecyclerView.class);
    // ibAll and btnChooseRoom are both stored on the activity and wired for clicks, while
    // ib_normal_back is only wired because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ib_choose_all, "field 'ibAll' and method 'onClick'");
    target.ibAll = Utils.castView(view, R.id.ib_choose_all, "field 'ibAll'", AppCompatImageButton.class);
    ibAllClickView = view;
    // Debounced clicks all go to the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_room, "field 'btnChooseRoom' and method 'onClick'");
    target.btnChooseRoom = Utils.castView(view, R.id.btn_choose_room, "field 'btnChooseRoom'", AppCompatButton.class);
    btnChooseRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_normal_back, "method 'onClick'");
    ibNormalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockRoomChooseActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibAdd = null;
    target.tvTitle = null;
    target.rvRoomList = null;
    target.ibAll = null;
    target.btnChooseRoom = null;

    // Removing the listeners drops the references they hold to the activity.
    ibAllClickView.setOnClickListener(null);
    ibAllClickView = null;
    btnChooseRoomClickView.setOnClickListener(null);
    btnChooseRoomClickView = null;
    ibNormalBackView.setOnClickListener(null);
    ibNormalBackView = null;
  }
}
