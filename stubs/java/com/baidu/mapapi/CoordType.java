// Stand-in for Baidu's map SDK (com.baidu.mapapi), written from the app's callers: the coordinate
// system of the map and search answers.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
