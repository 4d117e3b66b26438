/*
 * Groups independent probes that keep no state: a static greeting printer, factories that return
 * the current Date, a method that turns a checked exception into an unchecked one, clock checks
 * that classify successive millisecond readings, and empty ten-step loops. No method depends on
 * another having run first. The only effects are console output, a returned object or a thrown
 * RuntimeException.
 */
package com.welnotro.mind.probes;

import java.util.Date;

public class DateClockProbes {
    /**
     * args is ignored; the call only prints Hello followed by the platform line separator.
     */
    public static void printHelloOne(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    Date currentDateOne() {
        // A fresh Date per call, so two calls in the same millisecond give equal but distinct
        // objects.
        return new Date();
    }

    void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Callers see only an unchecked RuntimeException whose getCause returns the Exception
            // with message Failed.
            throw new RuntimeException(ex);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back, so this branch can run;
        // two reads inside the same millisecond are equal.
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            // Taken when the third read is greater than the first, for example first 1000 and
            // third 1001.
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTwo() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockFour() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFive() {
        return new Date();
    }

    Date currentDateSix() {
        return new Date();
    }

    void checkClockFive() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSix() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void runEmptyLoopOne() {
        // The loop variable i is local to the loop and reaches 10 before exit; nothing outside the
        // loop changes.
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopFive() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
