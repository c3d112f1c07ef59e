/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: written from the app's
 * calls only.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
