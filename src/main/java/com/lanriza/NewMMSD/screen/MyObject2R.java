/*
 * Holds a header code and name with an item code and name; the constructor takes them as header
 * code, header, item code, item.
 */
package com.lanriza.NewMMSD.screen;

public class MyObject2R
{
	/** Holds ObjectName */
    public String objectName;
    public String objectNameCode;
    public String objectHeader;
    public String objectHeaderCode;

    /** Constructor */
    public MyObject2R(String ObjectHeaderCode, String ObjectHeader, String ObjectNameCode, String ObjectName)
    {
    	this.objectName= ObjectName;
        this.objectNameCode= ObjectNameCode;
    	this.objectHeader= ObjectHeader;
        this.objectHeaderCode= ObjectHeaderCode;
    }
    
}
