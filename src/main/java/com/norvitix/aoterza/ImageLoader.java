package com.norvitix.aoterza;

import com.taltavik.platform.GameImage;

public class ImageLoader implements Constant {

    /**
     * Appends ".png" unless the name already ends with it, so "hero" and "hero.png" load the same
     * file.
     */
    static public GameImage loadImage(String image) {
        String imagePath = "";
        if(image.endsWith(".png")){
            imagePath = image;
        }else{
            imagePath = image+".png";
        }
        return new GameImage(imagePath);
    }
}
