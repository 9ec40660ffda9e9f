package com.welvador.servicemodel;

//版本更新返回信息

public class UpdateRes extends BaseRes{

	public String desc;//版本描述文件
	/**
	 * needupdate is text, not a boolean, so compare its string value.
	 */
	public String needupdate;
	public String updateurl;//更新链接
	public String version;//版本号
}
