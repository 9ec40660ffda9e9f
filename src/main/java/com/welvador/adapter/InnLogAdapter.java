/*
 * Feeds a list of InnLogInfo records to a list view, one row per record, in list order. getView
 * reuses recycled rows through a LogHolder stored as the row's tag, so the child view lookups
 * happen only when a row is first inflated. Each row shows a composed "who did what" line, the inn
 * name, the creation time and a multi-line detail text. The adapter keeps the caller's list
 * reference rather than a copy, so the caller must call notifyDataSetChanged after changing that
 * list.
 */
package com.welvador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.R;
import com.welvador.servicemodel.InnLogInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Description: 日志列表适配器
 */

public class InnLogAdapter extends BaseAdapter{

    private ArrayList<InnLogInfo> innLogs;
    private Context context;
    private LayoutInflater inflater;

    public InnLogAdapter(ArrayList<InnLogInfo> innLogs, Context context) {
        this.innLogs = innLogs;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return innLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return innLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids shift when records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.d("position-->"+position);
        LogHolder viewHolder;
        if (convertView == null){
            // On first use of a row, inflate it and cache its child views in a holder attached as
            // the tag; the else branch reads that holder back from a recycled row.
            convertView = inflater.inflate(R.layout.item_innlog,null);
            viewHolder = new LogHolder();

            viewHolder.tvLogUser = convertView.findViewById(R.id.tvLogUser);
            viewHolder.tvLogInnName = convertView.findViewById(R.id.tvLogInnName);
            viewHolder.tvLogUpdateTime = convertView.findViewById(R.id.tvLogUpdateTime);
            viewHolder.ivSpLine = (ImageView) convertView.findViewById(R.id.ivSpLine);
            viewHolder.tvLogDesc = convertView.findViewById(R.id.tvLogDesc);
            viewHolder.llItemLog = convertView.findViewById(R.id.ll_item_log);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (LogHolder) convertView.getTag();
        }

        InnLogInfo info = innLogs.get(position);
        String logCreateby="";
        // A username holding the literal text "null" drops the creator prefix, leaving only the
        // "通过ua-action" part.
        if (info.username.equals("null")){
            logCreateby = "";
        }else {
            logCreateby = info.username+"("+info.createby+")";
        }

        // Example: username "admin", createby "7", ua "App" and action "login" give
        // "admin(7)通过App-login".
        String logUa = "通过"+info.ua+"-"+info.action;
        String name = logCreateby+logUa;
        viewHolder.tvLogUser.setText(name);
        viewHolder.tvLogInnName.setText(info.innname);
        viewHolder.tvLogUpdateTime.setText(info.createon);
        String descString = info.detail;
        // The detail arrives with two-character backslash-n sequences, which are turned into real
        // line breaks before display.
        viewHolder.tvLogDesc.setText(descString.replace("\\n","\n"));


        // Clears any click listener a recycled row may carry, so log rows have no click handling.
        viewHolder.llItemLog.setOnClickListener(null);
        return convertView;
    }

    /**
     * Caches one row's child views so that recycled rows skip findViewById.
     */
    class LogHolder{
        LinearLayout llItemLog;
        TextView tvLogUser;
        TextView tvLogInnName;
        TextView tvLogUpdateTime;
        ImageView ivSpLine;
        TextView tvLogDesc;
    }
}
