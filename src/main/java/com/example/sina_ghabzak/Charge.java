/*
 * Plain data holder for one charge record, with no behavior.
 */
package com.example.sina_ghabzak;

public class Charge {
	public String ChargeIndex;
	public String OperatorType;
	public String Date;
	public float Amount;
}
