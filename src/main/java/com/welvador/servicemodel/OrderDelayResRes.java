package com.welvador.servicemodel;

import java.io.Serializable;

//待出租房间顺延实体类

public class OrderDelayResRes implements Serializable {
	
	/**
	 * Dates and the result are kept as unparsed text, never as dates.
	 */
	public String fromdate;//开始时间
	public String enddate;//离店时间
	public String res;//结果
	public String data;//备注
}
