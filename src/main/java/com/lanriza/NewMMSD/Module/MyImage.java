package com.lanriza.NewMMSD.Module;

/**
 * The item of ImageAdapter's rows.
 */
public class MyImage {
}
