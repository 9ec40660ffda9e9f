/*
 * Runs an in-app update. Constructing the object shows a dialog at once. If the user accepts, the
 * APK is downloaded from the given URL on a background thread into external storage and then
 * handed to the system installer. Control passes from the dialog to downFile, then to down, which
 * sends a message to handler, whose handleMessage closes the progress dialog and calls update.
 * Because handler is created with the instance, the object must be built on a thread with a
 * Looper, normally the main thread. showAbourOrderPopUp is a separate static helper for showing
 * update and order notes.
 */
package com.welvador.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateProcessor {

	Context con;
	String url;
	String desc;
	ProgressDialog pd = null;

	public UpdateProcessor(Context con,String url,String desc) {
		this.con = con;
		this.url = url;
		this.desc = desc;
		// Field initialisers, including handler and UPDATE_SERVERAPK, run before this body, so
		// doNewVersionUpdate sees both already set.
		doNewVersionUpdate(con,url,desc);
	}

	/**
	 * Shows a full-width, focusable pop-up holding the two texts. Only its button dismisses it.
	 */
	public static void showAbourOrderPopUp(View v, Context con, String updateDesc,String aboutOrderDesc){

		View view = null ;
		LayoutInflater inflater = (LayoutInflater)con.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		view = inflater.inflate( R.layout.popupwindow_update, null );
		final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		final Button btnUpdate = (Button) view.findViewById(R.id.btnUpdate);

		TextView tvUpdateDesc = (TextView) view.findViewById(R.id.tvUpdateDesc);
		TextView tvAboutOrderDesc = (TextView) view.findViewById(R.id.tvAboutOrderDesc);
		tvUpdateDesc.setText(updateDesc);
		tvAboutOrderDesc.setText(aboutOrderDesc);

		view.setFocusable(true);
		mPopupWindow.setFocusable(true);

		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Returning false leaves key events unconsumed, so their default handling still
				// runs.
				return false;
			}
		});

		mPopupWindow.update();
		mPopupWindow.showAsDropDown(v);
		mPopupWindow.setOutsideTouchable(false);

		btnUpdate.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                mPopupWindow.dismiss();
			}
		});
	}

	public void doNewVersionUpdate(final Context con, final String url, String desc) {

		StringBuffer sb = new StringBuffer();
		// The file name becomes the last "/"-separated piece that contains "apk", so
		// ".../files/app-2.apk" gives "app-2.apk". If no piece contains "apk", the name stays
		// "cloudinn.apk".
		String[] ss = url.split("/");
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].contains("apk")) {
				UPDATE_SERVERAPK = ss[i].replace("/", "");
			}
		}

		sb.append("当前版本：");
		sb.append(",发现版本：");
		sb.append(",是否更新");
		Dialog dialog = new AlertDialog.Builder(con).setTitle("软件更新").setMessage(desc).setPositiveButton("更新",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// The progress dialog is created only here, so downFile must not
								// run before the user accepts.
								pd = new ProgressDialog(con);
								pd.setTitle("正在下载");
								pd.setMessage("请稍后。。。");
								pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								pd.setCancelable(false);
								pd.setCanceledOnTouchOutside(false);
								downFile(url);
							}

						}).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
					// Choosing not to update ends the whole app process.
					public void onClick(DialogInterface dialog,int whichButton) {
						// 点击"取消"按钮之后退出程序
						System.exit(0);
					}
				}).create();

		// A touch outside the dialog does not close it.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	String UPDATE_SERVERAPK = "cloudinn.apk";

	public void downFile(final String url) {
		pd.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();

					long length = entity.getContentLength();

					InputStream is = entity.getContent();
					FileOutputStream fos = null;
					if (is != null) {

						// The file is written at the external storage root under UPDATE_SERVERAPK,
						// replacing any earlier file with that name. update() opens the same path.
						File file = new File(Environment.getExternalStorageDirectory(),UPDATE_SERVERAPK);

						fos = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int ch = -1;
						int process = 0;
						while ((ch = is.read(buf)) != -1) {
							fos.write(buf, 0, ch);
							process += ch;
							// Progress is the percentage of bytes read: 512000 bytes of 2048000
							// gives 25.
							pd.setProgress((int) (((float) process / length) * 100));
						}

					}
					fos.flush();

					if (fos != null) {
						fos.close();
					}

					// Reached only after the whole body has been written and the stream closed.
					down();
				} catch (Exception e) {

					e.printStackTrace();
					// The progress dialog can't be cancelled by hand: it is closed here, and the
					// user told, on the main thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							pd.cancel();
							Toast.makeText(con, "下载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}

		}.start();

	}

	public void down() {
		new Thread() {
			public void run() {
				// An empty message is enough, because handleMessage acts on its arrival alone.
				Message message = handler.obtainMessage();
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Bound to the Looper of the thread that created the instance. Both the success message and
	 * the failure runnable run on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.cancel();
			update();
		}
	};

	public void update() {
		// ACTION_VIEW with the APK MIME type asks the system package installer to open the
		// downloaded file.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), UPDATE_SERVERAPK)),
				"application/vnd.android.package-archive");
		con.startActivity(intent);
	}

}
