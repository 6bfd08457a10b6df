/*
 * Holds a name with two codes; the constructor takes both codes first and the name last.
 */
package com.lanriza.NewMMSD.screen;

public class MyObject3R
{
	/** Holds ObjectName */
    public String objectName;
    public String objectCode;
    public String objectCode2;

    /** Constructor */
    public MyObject3R(String Code, String Code2, String Name)
    {
    	this.objectName= Name;
        this.objectCode= Code;
        this.objectCode2= Code2;
    }
    
}
