// Stand-in for the unserved Banner library: the animations the banner can play when it turns to
// the next image (the app uses CubeOut: the new image turns in like the face of a cube).
package com.youth.banner;

public enum Transformer {
    CubeOut
}
