/*
 * A class with no members; it defines no database constants.
 */
package com.jalnezo.hacommon.Const;

public class DataBaseConst {

}
