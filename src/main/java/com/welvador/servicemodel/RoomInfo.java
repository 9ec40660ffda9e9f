package com.welvador.servicemodel;

import java.io.Serializable;

//房间价格

public class RoomInfo implements Serializable {
	public String roomtypename;//房间名称
	public String roomtypeid;//房间ID
	/**
	 * roomprice and roomdate are text, so parse them before arithmetic or comparison.
	 */
	public String roomprice;//房间价格
	public String roomdate;//房间时间
}
