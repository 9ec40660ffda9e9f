/*
 * Shows a locked room's name, date range and remark in a plain Dialog. Callers use setLockInfo,
 * which stores the entity, refills the views if they already exist, and shows the dialog. On the
 * first show, onCreate inflates the layout, finds the views and fills them from the stored entity.
 * The entity must therefore be set before the first show, because setUI reads its fields directly.
 */
package com.welvador.nfunc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvador.R;
import com.welvador.nfunc.entity.LockDetailEntity;
import com.welvador.nfunc.utils.TextUtils;
import com.welvador.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LockRoomDialog extends Dialog implements View.OnClickListener {
  /**
   * Set only by setLockInfo, and read by onCreate on the first show.
   */
  private LockDetailEntity lockDetailEntity;
  private Context context;
  private Dialog loadingDialog;
  private Activity activity;

  private ImageButton ibClose;
  private TextView tvRoomName, tvArriveTime, tvComment;

  public LockRoomDialog(@NonNull Context context, Activity activity) {
    super(context, R.style.dialogStyle);
    this.context = context;
    this.activity = activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_lock_room);
    initUI();
    // Dialog.onCreate runs only on the first show. A later setLockInfo refills the views itself.
    setUI(lockDetailEntity);

  }

  private void initUI() {
    ibClose = (ImageButton) findViewById(R.id.ib_lock_room_close);
    tvRoomName = (TextView) findViewById(R.id.tvRoomName);
    tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
    tvComment = (TextView) findViewById(R.id.tvComment);

    ibClose.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.ib_lock_room_close:
        dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * The remark is hidden when it is null or empty. Otherwise it is shown after
   * StringUtils.getEscapeString, and the view is made visible again in case an earlier entity hid
   * it.
   */
  private void setUI(LockDetailEntity lockDetailEntity) {
    tvRoomName.setText(TextUtils.isNull(lockDetailEntity.getRoomName()));
    String startDate = lockDetailEntity.getStartDate();
    String endDate = lockDetailEntity.getEndDate();

    tvArriveTime.setText(generateDate(startDate, endDate));
    if (lockDetailEntity.getRemark() == null) {
      tvComment.setVisibility(View.GONE);
    } else if ("".equals(lockDetailEntity.getRemark())) {
      tvComment.setVisibility(View.GONE);
    } else {
      tvComment.setVisibility(View.VISIBLE);
      tvComment.setText(StringUtils.getEscapeString(lockDetailEntity.getRemark()));
    }
  }

  /**
   * Parses both strings as yyyy-MM-dd. Within one year it shows month/day-month/day without zero
   * padding: month 3 day 5 to month 12 day 1 gives "3/5-12/1". Across years it shows both raw
   * strings with "-" turned into "/", joined by "-". A ParseException on either string gives an
   * empty result.
   */
  private String generateDate(String start_time, String end_time) {
    String arriveTime;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Calendar arriveCalendar = Calendar.getInstance();
    Calendar leaveCalendar = Calendar.getInstance();

    try {
      arriveCalendar.setTime(simpleDateFormat.parse(start_time));
      leaveCalendar.setTime(simpleDateFormat.parse(end_time));
      // Calendar.MONTH counts from zero, hence the +1 on both months.
      if (arriveCalendar.get(Calendar.YEAR) == leaveCalendar.get(Calendar.YEAR))
        arriveTime = (arriveCalendar.get(Calendar.MONTH) + 1) + "/" + arriveCalendar.get(Calendar.DAY_OF_MONTH) + "-" + (leaveCalendar.get(Calendar.MONTH) + 1) + "/" + leaveCalendar.get(Calendar.DAY_OF_MONTH);
      else arriveTime = start_time.replace("-", "/") + "-" + end_time.replace("-", "/");
    } catch (ParseException e) {
      arriveTime = "";
      e.printStackTrace();
    }
    return arriveTime;
  }

  public void setLockInfo(LockDetailEntity lockDetailEntity) {
    this.lockDetailEntity = lockDetailEntity;
    // tvRoomName is non-null only after onCreate has run. Before that, the show() below triggers
    // onCreate, which fills the views from the stored entity.
    if (tvRoomName != null) setUI(lockDetailEntity);
    show();
  }
}
