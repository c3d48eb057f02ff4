/*
 * Turns text into a sequence of glyph images cut from a single font sheet. Constructing a MyFont
 * fills the static glyph table, so that must happen before toGlyphs is called, because the table
 * stays null until then. toGlyphs maps each character to a table entry and writes the results into
 * one static buffer that every call reuses. It also records how many entries of that buffer are
 * valid. Because all state is static, every instance and caller shares the same table, buffer and
 * count.
 */
package com.norvitix.aoterza;

import com.taltavik.platform.GameImage;

public class MyFont {

    /**
     * Shared glyph table of 50 slots, of which indices 0 to 46 are filled. The index order is
     * fixed by the switch in toGlyphs.
     */
    public static GameImage glyphs[];
    /**
     * Set to 1 by the constructor and then to the input length by each toGlyphs call. Readers use
     * it to know how much of glyphBuffer is current.
     */
    public static int glyphCount;
    /**
     * Reused output buffer of 100 slots. Input to toGlyphs longer than 100 characters indexes past
     * its end and throws ArrayIndexOutOfBoundsException.
     */
    public static GameImage glyphBuffer[];

    /**
     * Running this again replaces both static arrays with new ones, discarding any glyphs and
     * buffered results held before.
     */
    public MyFont() {
        glyphCount = 1;

        // One try wraps every crop, so the first failure stops loading. Slots not reached by then
        // stay null.
        try {
            glyphs = new GameImage[50];
            glyphBuffer = new GameImage[100];
            //Alphabets
            glyphs[0] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 0, 0, 12, 24);
            glyphs[1] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 13, 0, 11, 24);
            glyphs[2] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 25, 0, 11, 24);
            glyphs[3] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 37, 0, 11, 24);
            glyphs[4] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 49, 0, 9, 24);
            glyphs[5] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 60, 0, 9, 24);
            glyphs[6] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 69, 0, 11, 24);
            glyphs[7] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 81, 0, 12, 24);
            glyphs[8] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 94, 0, 4, 24);
            glyphs[9] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 99, 0, 7, 24);
            glyphs[10] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 107, 0, 10, 24);
            glyphs[11] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 119, 0, 9, 24);
            glyphs[12] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 129, 0, 14, 24);
            glyphs[13] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 144, 0, 12, 24);
            glyphs[14] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 157, 0, 12, 24);
            glyphs[15] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 170, 0, 11, 24);
            glyphs[16] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 181, 0, 12, 24);
            glyphs[17] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 194, 0, 11, 24);
            glyphs[18] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 206, 0, 11, 24);
            glyphs[19] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 217, 0, 11, 24);
            glyphs[20] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 229, 0, 11, 24);
            glyphs[21] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 241, 0, 11, 24);
            glyphs[22] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 253, 0, 14, 24);
            glyphs[23] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 268, 0, 10, 24);
            glyphs[24] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 279, 0, 11, 24);
            glyphs[25] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 291, 0, 10, 24);
            //Numbers
            glyphs[26] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 304, 0, 5, 24);
            glyphs[27] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 313, 0, 9, 24);
            glyphs[28] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 324, 0, 8, 24);
            glyphs[29] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 334, 0, 9, 24);
            glyphs[30] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 345, 0, 8, 24);
            glyphs[31] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 354, 0, 10, 24);
            glyphs[32] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 365, 0, 9, 24);
            glyphs[33] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 375, 0, 10, 24);
            glyphs[34] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 386, 0, 9, 24);
            glyphs[35] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 396, 0, 10, 24);
            //Mathematical
            glyphs[36] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 407, 0, 8, 24);//plus
            glyphs[37] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 416, 0, 5, 24);//minus
            glyphs[38] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 421, 0, 9, 24);//asterisk
            glyphs[39] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 431, 0, 13, 24);//division
            //Special
            glyphs[40] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 445, 0, 5, 24);//exclamation mark
            // Per toGlyphs, slot 41 serves '.' and slot 42 serves ','.
            glyphs[41] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 450, 0, 5, 24);
            glyphs[42] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 456, 0, 5, 24);
            glyphs[43] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 462, 0, 7, 24);//question mark
            glyphs[44] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 470, 0, 16, 24);//at
            // Slot 45 is the fallback for every character without its own case, including spaces.
            glyphs[45] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 486, 0, 6, 24);
            glyphs[46] = ImageSet.cropImage(ImageLoader.loadImage("font.png"), 492, 0, 4, 24);//  :

        } catch (Exception err) {
            // The failure is only printed, and the constructor returns normally with a partly
            // filled table.
            System.out.println("Error:asd834" + err);
        }

    }

    /**
     * Returns the shared glyphBuffer, not a fresh array, so each call overwrites earlier results.
     * Entries past glyphCount can be left over from a longer earlier string, so callers should
     * read only the first glyphCount entries.
     */
    public static GameImage[] toGlyphs(String s) {
        // An empty string sets glyphCount to 0 and returns the buffer unchanged.
        glyphCount = s.length();
        for (int i = 0; i < s.length(); i++) {
            GameImage ch = null;

            // Letters match regardless of case. For example, "Hi 2!" gives slots 7, 8, 45, 27 and
            // 40 with glyphCount 5, and the space falls to the default.
            switch (s.charAt(i)) {
                case 'a':
                case 'A':
                    ch = glyphs[0];
                    break;
                case 'b':
                case 'B':
                    ch = glyphs[1];
                    break;
                case 'c':
                case 'C':
                    ch = glyphs[2];
                    break;
                case 'd':
                case 'D':
                    ch = glyphs[3];
                    break;
                case 'e':
                case 'E':
                    ch = glyphs[4];
                    break;
                case 'f':
                case 'F':
                    ch = glyphs[5];
                    break;
                case 'g':
                case 'G':
                    ch = glyphs[6];
                    break;
                case 'h':
                case 'H':
                    ch = glyphs[7];
                    break;
                case 'i':
                case 'I':
                    ch = glyphs[8];
                    break;
                case 'j':
                case 'J':
                    ch = glyphs[9];
                    break;
                case 'k':
                case 'K':
                    ch = glyphs[10];
                    break;
                case 'l':
                case 'L':
                    ch = glyphs[11];
                    break;
                case 'm':
                case 'M':
                    ch = glyphs[12];
                    break;
                case 'n':
                case 'N':
                    ch = glyphs[13];
                    break;
                case 'o':
                case 'O':
                    ch = glyphs[14];
                    break;
                case 'p':
                case 'P':
                    ch = glyphs[15];
                    break;
                case 'q':
                case 'Q':
                    ch = glyphs[16];
                    break;
                case 'r':
                case 'R':
                    ch = glyphs[17];
                    break;
                case 's':
                case 'S':
                    ch = glyphs[18];
                    break;
                case 't':
                case 'T':
                    ch = glyphs[19];
                    break;
                case 'u':
                case 'U':
                    ch = glyphs[20];
                    break;
                case 'v':
                case 'V':
                    ch = glyphs[21];
                    break;
                case 'w':
                case 'W':
                    ch = glyphs[22];
                    break;
                case 'x':
                case 'X':
                    ch = glyphs[23];
                    break;
                case 'y':
                case 'Y':
                    ch = glyphs[24];
                    break;
                case 'z':
                case 'Z':
                    ch = glyphs[25];
                    break;
                //--------Numbers--------
                case '0':
                    ch = glyphs[35];
                    break;
                case '1':
                    ch = glyphs[26];
                    break;
                case '2':
                    ch = glyphs[27];
                    break;
                case '3':
                    ch = glyphs[28];
                    break;
                case '4':
                    ch = glyphs[29];
                    break;
                case '5':
                    ch = glyphs[30];
                    break;
                case '6':
                    ch = glyphs[31];
                    break;
                case '7':
                    ch = glyphs[32];
                    break;
                case '8':
                    ch = glyphs[33];
                    break;
                case '9':
                    ch = glyphs[34];
                    break;
                //--------math symbol--------
                case '+':
                    ch = glyphs[36];
                    break;
                case '-':
                    ch = glyphs[37];
                    break;
                case '*':
                    ch = glyphs[38];
                    break;
                case '/':
                    ch = glyphs[39];
                    break;
                //--------special character---------
                case '!':
                    ch = glyphs[40];
                    break;
                case '.':
                    ch = glyphs[41];
                    break;
                case ',':
                    ch = glyphs[42];
                    break;
                case '?':
                    ch = glyphs[43];
                    break;
                case '@':
                    ch = glyphs[44];
                    break;
                // ':' uses slot 46, skipping 45, which is kept for unknown characters.
                case ':':
                    ch = glyphs[46];
                    break;
                // Any character not listed, such as a space, '#' or a non-ASCII letter, gets the
                // fallback glyph.
                default:
                    ch = glyphs[45];
                    break;//unknown symbols

            }
            // If the constructor failed partway, ch can be null here, and a null then sits in the
            // returned buffer.
            glyphBuffer[i] = ch;
        }
        return glyphBuffer;
    }
}
