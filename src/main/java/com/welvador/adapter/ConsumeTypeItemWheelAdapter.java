package com.welvador.adapter;

/**
 * Wheel adapter for consume type items. EditOrderConsumeItem only declares a field of this type
 * (its picker is a LinkagePicker), so nothing more is used of it.
 */
public class ConsumeTypeItemWheelAdapter {
}
