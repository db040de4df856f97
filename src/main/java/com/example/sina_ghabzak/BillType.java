/*
 * Maps numeric bill type codes to named types, with None for unknown codes.
 */
package com.example.sina_ghabzak;

public enum BillType {
	Water(1),Electrical(2),Gas(3),Tellphone(4),MTN(5),Municipal(6),None(-1);
	
	int id;
	BillType(int _id)
	{
		id = _id;
	}
	
	public boolean Compare(int _id)
	{
		if(id == _id)
			return true;
		return false;
	}
	
	/**
	 * Returns the first type whose id matches, so 4 gives Tellphone and 9 gives None.
	 */
	public static BillType GetValue(int _id)
	{
		BillType[] types = BillType.values();
		for(int i=0;i<types.length;i++)
			if(types[i].Compare(_id))
				return types[i];
		return BillType.None;
	}
}
