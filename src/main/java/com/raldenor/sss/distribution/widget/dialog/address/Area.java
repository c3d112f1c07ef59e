/*
 * A node of the region tree. The fields have no setters; JSON parsing in BottomDialog fills them.
 */
package com.raldenor.sss.distribution.widget.dialog.address;

import java.util.List;

/**
 * Description: 省、市或区，children 为下一级
 */
public class Area {

    private String name;
    private List<Area> children;

    public String getName() {
        return name;
    }

    public List<Area> getChildren() {
        return children;
    }
}
