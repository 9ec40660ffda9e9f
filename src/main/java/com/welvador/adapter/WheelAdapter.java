package com.welvador.adapter;

/**
 * 滚轮数据适配器接口.
 */
public interface WheelAdapter {
	/**
	 * 获取适配器可用项个数.
	 * @return 项个数
	 */
	int getItemsCount();
	
	/**
	 * 通过索引获取适配器项.
	 * @param index 项的索引
	 * @return 适配器项
	 */
	String getItem(int index);
	
	/**
	 * 获取适配器中项的最大长度.
	 * @return 最长项的长度
	 */
	int getMaximumLength();
}
