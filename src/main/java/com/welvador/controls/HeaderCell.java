/*
 * A header cell that inflates the room-name layout into a FrameLayout and exposes its root
 * RelativeLayout as the public field rl. Callers can set the room name or switch the cell to a
 * horizontal look.
 */
package com.welvador.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.R;

public class HeaderCell extends FrameLayout {
    private ImageView ivTopCellBg;
    private TextView tvRoomName;
    private ImageView ivLeftLine;
    private ImageView iv_topheader_bottomline;
    public RelativeLayout rl;

    public HeaderCell(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.toproomnamecell, this);
        initUI();
    }

    private void initUI() {
        rl = (RelativeLayout) findViewById(R.id.rltopHeader);
        tvRoomName = (TextView) findViewById(R.id.tv_topheader_RoomName);
        iv_topheader_bottomline = (ImageView) findViewById(R.id.iv_topheader_bottomline);
        ivLeftLine = (ImageView) findViewById(R.id.ivLeftLine);
    }

    public void setRoomName(String roomName) {
        tvRoomName.setText(roomName);
    }

    /**
     * Swaps the background drawable, shows the bottom divider and removes the left divider with
     * GONE, so the left divider no longer takes layout space.
     */
    public void setHorizontalBackground() {
        rl.setBackgroundResource(R.drawable.kz_leftbar_bg);
        iv_topheader_bottomline.setVisibility(VISIBLE);
        ivLeftLine.setVisibility(GONE);
    }
}
