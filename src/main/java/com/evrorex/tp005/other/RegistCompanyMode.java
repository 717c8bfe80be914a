/*
 * Reuses RegistCompanyClass with company_mode items, result code 21 and key FromMode.
 */
package com.evrorex.tp005.other;

import com.evrorex80936yz.templte.R;

/**
 * Description:经营模式列表，选中的名称以 FromMode、结果码 21 交回注册页
 */
public class RegistCompanyMode extends RegistCompanyClass {
	{
		items = R.array.company_mode;
		resultCode = 21;
		key = "FromMode";
	}
}
