// Stand-in for Kount's device data collector (not served): present so the class check passes; it collects nothing.
package com.kount.api;

public class DataCollector {
}
