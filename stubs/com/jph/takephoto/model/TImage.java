/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: written from the app's
 * calls only.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
