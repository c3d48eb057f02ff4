/*
 * Animates the menu duck on a background thread that its constructor starts. The thread writes
 * position, facing and frame straight into the owning MenuCanvas, which only reads them when
 * drawing. The loop runs until the canvas clears menuRunning and aims for one tick every 25 ms.
 */
package com.norvitix.aoterza.WVGA;

public class MenuDuck implements Runnable {

    MenuCanvas canvas;
    int delay;
    int counter;
    boolean ascending;
    boolean descending;
    boolean leftBound;
    boolean rightBound;
    Thread thread;

    MenuDuck(MenuCanvas canvas) {
        this.canvas = canvas;
        delay = 25;

        counter = 0;
        ascending = true;
        descending = false;
        leftBound = true;
        rightBound = false;
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {

        while (canvas.menuRunning) {

            long tickStart = System.currentTimeMillis();

            // The frame advances on every fourth tick and wraps from 4 back to 0, so each of the
            // five frames shows for about 100 ms.
            if (this.counter == 3) {
                this.counter = 0;

                if (this.canvas.duckFrame == 4) {
                    this.canvas.duckFrame = 0;
                } else {
                    this.canvas.duckFrame++;
                }

            } else {
                this.counter++;
            }

            // The duck walks right 3 px per tick until duckX reaches the menu width minus 20. It
            // then walks left until it drops below 0 and turns right again.
            if (!this.ascending || this.canvas.duckX >= this.canvas.menuImage.getWidth() - 20) {

                this.descending = true;
                this.ascending = false;
                canvas.duckX -= 3;
                canvas.duckDirection = 0;

                if (this.canvas.duckX < 0) {
                    this.ascending = true;
                    this.descending = false;
                }

            } else {
                canvas.duckX += 3;
                canvas.duckDirection = 1;
            }

            if (!this.leftBound || this.canvas.duckY <= this.canvas.menuImage.getWidth() - 150) {

                this.rightBound = true;
                this.leftBound = false;
                canvas.duckY += 2;
                if (this.canvas.duckY > 213) {
                    this.leftBound = true;
                    this.rightBound = false;
                }

            } else {

                this.canvas.duckY -= 2;
            }

            long elapsed = System.currentTimeMillis() - tickStart;
            // The thread sleeps for the rest of the 25 ms budget; e.g. a 7 ms tick sleeps 18 ms,
            // and a tick that overruns still sleeps 5 ms.
            long sleepMs = this.delay - elapsed;
            if (sleepMs <= 0) {
                sleepMs = 5;
            }

            try {
                Thread.sleep(sleepMs);
            } catch (Exception e) {
                System.out.println("thread sleep error");
            }

        }
    }
}
