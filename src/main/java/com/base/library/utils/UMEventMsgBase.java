/*
 * Empty abstract bound for types UMMessageCustom.getEventInfo builds from JSON.
 */
package com.base.library.utils;

public abstract class UMEventMsgBase {

}
