/*
 * Pairs a name with its code; the constructor takes the code first, then the name.
 */
package com.lanriza.NewMMSD.screen;

public class MyObject1R
{
	/** Holds ObjectName */
    public String objectName;
    public String objectNameCode;

    /** Constructor */
    public MyObject1R(String ObjectNameCode, String ObjectName)
    {
    	this.objectName= ObjectName;
        this.objectNameCode= ObjectNameCode;
    }
    
}
