// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay); not the real SDK.
package com.baidu.mapapi.map;

/**
 * Something drawn on a MapView (kept in MapView.getOverlays()).
 */
public class Overlay
{
}
