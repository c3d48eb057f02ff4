/*
 * Builds a GameImage from a name, appending ".png" unless the name already ends with it.
 */
package com.norvitix.aoterza;

import com.taltavik.platform.GameImage;

public class ImageLoader implements Constant {

    static public GameImage loadImage(String name) {
        String imagePath = "";
        // The check is case-sensitive, so "icon.PNG" becomes "icon.PNG.png".
        if(name.endsWith(".png")){
            imagePath = name;
        }else{
            imagePath = name+".png";
        }
        return new GameImage(imagePath);
    }
}
