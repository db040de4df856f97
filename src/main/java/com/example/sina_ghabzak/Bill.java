package com.example.sina_ghabzak;

public class Bill {
	public String BillID;
	public String PayID;
	public String BillPayID;
	public String Date;
	public float Amount;
	public String ReadedVia;
	public BillType BillType;
	
	/**
	 * Both arguments need at least 13 digit characters; only the first 13 are read, and a
	 * non-digit throws NumberFormatException.
	 */
	public Boolean CheckBillValidation(String bill , String pay)
	{
		Boolean flag = false;		
		int bSum1 = 0 , pSum1 = 0 , i , k = 2 , bReminded , pReminded;
		int bCheckDigit , pCheckDigit;
		int bLength=0 , pLength=0;
		int[] bArr , pArr;
		
		// Count leading zeros
		for(i=0;(i<13 && Integer.parseInt(bill.substring(i,i+1))==0);i++ , bLength++);
		for(i=0;(i<13 && Integer.parseInt(pay.substring(i,i+1))==0);i++ , pLength++);
		
		bArr = new int[13-bLength];
		pArr = new int[13-pLength];
		
		// Digits in reverse order, without leading zeros
		for(i=12;i>=bLength;i--)
			bArr[12-i] = Integer.valueOf(bill.substring(i, i+1));
		for(i=12;i>=pLength;i--)
			pArr[12-i] = Integer.valueOf(pay.substring(i, i+1));
		
		// Check BillID
		k=2;
		// Mod-11 check with weights 2 to 7 repeating from the second-to-last digit; remainders 0
		// and 1 give check digit 0. E.g. "0000000001236": 3*2+2*3+1*4=16, 16%11=5, 11-5=6 matches
		// the last digit.
		for(i=1;i<bArr.length;i++)
		{
			bSum1 += bArr[i] * k;
			if(++k > 7)
				k=2;
		}
		bReminded = bSum1%11;
		if(bReminded <= 1)
			bReminded = 11;
		bCheckDigit = 11 - bReminded;
		// An all-zero bill ID has no check digit, so it is not valid.
		if(bArr.length == 0 || bCheckDigit != bArr[0])
			return false;
		
		// Check PayID
		k=2;
		// The last pay digit is skipped; the second-to-last is the check digit.
		for(i=2;i<pArr.length;i++)
		{
			pSum1 += pArr[i] * k;
			if(++k > 7)
				k=2;
		}
	    pReminded = pSum1%11;
	    if(pReminded <= 1)
	    	pReminded = 11;
	    pCheckDigit = 11 - pReminded;
	    // A pay ID with fewer than two significant digits has no check digit, so it is not valid.
	    if(pArr.length < 2 || pCheckDigit != pArr[1])
	    	return false;
		
	    // Check BillID-PayID
	    int[] bpArr = new int[26-pLength-bLength];
	    int bpSum = 0;
	    
	    for(i=0;i<pArr.length;i++)
	    	bpArr[i] = pArr[i];
	    for(i=pArr.length;i<bArr.length+pArr.length;i++)
	    	bpArr[i] = bArr[i-pArr.length];
	    
	    k=2;
	    bpSum=0;
	    for(i=1;i<bpArr.length;i++)
	    {
	    	bpSum += bpArr[i] * k;
	        if(++k > 7)
	        	k = 2;
	    }
	    int bpReminded = bpSum%11;
	    if(bpReminded <= 1)
	    	bpReminded = 11;
	    int bpCheckDigit = 11 - bpReminded;
	    if(bpCheckDigit != bpArr[0])
	    	return false;
	    
	    flag = true;		
		return flag;
	}
	
	public float GetBillPrice(String str)
	{
		int i=0 , n;
		float l;
		// Price is digits i to 7, e.g. "00001250..." gives "1250"+"000" = 1250000.
		for(i=0;(i<str.length() && Integer.parseInt(str.substring(i, i+1))==0);i++);
		n = 8;
		// Returns 0 when the first 8 digits are zero; with more zeros substring(i, 8) would throw.
		if(Integer.parseInt(str.substring(7, 8))==0 && i>7)
			return 0;
		// Price is stored in thousands
		l = Float.parseFloat(str.substring(i,n)+"000");
		return l;
	}
}
