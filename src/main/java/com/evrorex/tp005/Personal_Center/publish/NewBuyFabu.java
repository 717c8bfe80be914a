/*
 * NewSellFabu's form, posted under mid "6" with its own heading.
 */
package com.evrorex.tp005.Personal_Center.publish;

/**
 * Description:发布求购（mid 6），与发布供应同一表单
 */
public class NewBuyFabu extends NewSellFabu {
	{
		mid = "6";
		name = "发布求购";
	}
}
