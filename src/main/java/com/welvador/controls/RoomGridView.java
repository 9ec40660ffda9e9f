/*
 * Extends GridView by passing each of its three standard constructors straight to the parent and
 * keeping the context, adding no layout or drawing behavior of its own.
 */
package com.welvador.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RoomGridView extends GridView{
	
	private Context context;

	public RoomGridView(Context context) {
		super(context);
		this.context = context;
	}

	public RoomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RoomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

  
}
