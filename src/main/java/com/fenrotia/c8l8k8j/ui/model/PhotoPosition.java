package com.fenrotia.c8l8k8j.ui.model;

/**
 * First is the leftmost item in PackageAdapter; Left and Right fall into that adapter's default
 * branch.
 */
public enum PhotoPosition {
    Left,//左
    Center,//中
    Right,//右
    First,//第一
}
