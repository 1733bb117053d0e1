/*
 * Drives a second board's GPIO pins through FxTool.IFxTool with the same lazy-enable logic as
 * FxTool3288_60, but with different pin numbers. Each method enables its pin on first use and
 * caches MODE_ENABLED or MODE_FAILED in a per-pin state field. While that state is not positive,
 * later calls retry the enable. Reads return -1 when the pin cannot be enabled, writes are
 * silently skipped, and fxDoorControlEx does nothing on this board.
 */
package com.brivitro.attendance.component.devices.huageng;

class FxTool3326 implements FxTool.IFxTool {

    private final static int MODE_FAILED    = -1;   //失败
    private final static int MODE_UNKOWN    = 0;    //未知状态(用在打开后失败的情况)
    private final static int MODE_ENABLED   = 1;    //打开成功
    private final static int MODE_INPUT     = 2;    //输入模式状态
    private final static int MODE_OUTPUT    = 3;    //输出模式状态

    /**
     * Pin numbers for this board. No pin is defined for fxDoorControlEx, and no pin shares a
     * number with another.
     */
    private final static int GPIO_DOOR_GPIO1 = 116;
    private final static int GPIO_DOOR_GPIO2 = 115;
    private final static int GPIO_DOOR_CONTROL = 118;
    private final static int GPIO_FLASH_LIGHT = 109;
    private final static int GPIO_CPU_FAN = 108;    //风扇
    private final static int GPIO_LED1_CONTROL = 105;
    private final static int GPIO_LED2_CONTROL = 106;
    private final static int GPIO_LED3_CONTROL = 107;
    private final static int GPIO_LIGHT_SENSOR = 17; //LightSensor

    private int StateDoorGPIO1 = MODE_UNKOWN;
    private int StateDoorGPIO2 = MODE_UNKOWN;

    private int StateDoorControl = MODE_UNKOWN;
    private int StateDoorControlEx = MODE_UNKOWN;
    private int StateFlashLight  = MODE_UNKOWN;
    private int StateCpuFan  = MODE_UNKOWN;

    private int StateLed1Control = MODE_UNKOWN;
    private int StateLed2Control = MODE_UNKOWN;
    private int StateLed3Control = MODE_UNKOWN;

    private int StateLightSensor = MODE_UNKOWN;

    public FxTool3326() {}

    @Override
    public int  fxDoorGPIO1() {
        // A pin that failed to enable is tried again on every call, because MODE_FAILED is -1 and
        // passes the <= 0 check. A successful enable happens only once.
        if (StateDoorGPIO1 <= 0) StateDoorGPIO1 = (GPIO.enable(GPIO_DOOR_GPIO1) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateDoorGPIO1 > 0)
            return GPIO.readValue(GPIO_DOOR_GPIO1);
        else
            return -1;
    }

    @Override
    public int  fxDoorGPIO2() {
        if (StateDoorGPIO2 <= 0) StateDoorGPIO2 = (GPIO.enable(GPIO_DOOR_GPIO2) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateDoorGPIO2 > 0)
            return GPIO.readValue(GPIO_DOOR_GPIO2);
        else
            return -1;
    }

    @Override
    public int fxLightSensor() {
        if(StateLightSensor <= 0) StateLightSensor  = (GPIO.enable(GPIO_LIGHT_SENSOR) == true) ? MODE_ENABLED : MODE_FAILED;
        // If setInputMode fails, the state stays MODE_ENABLED, so later calls skip the enable and
        // retry only the mode switch. The method returns -1 until MODE_INPUT is reached.
        if(MODE_ENABLED == StateLightSensor && GPIO.setInputMode(GPIO_LIGHT_SENSOR) == true) StateLightSensor = MODE_INPUT;

        if(StateLightSensor == MODE_INPUT)
            return GPIO.value(GPIO_LIGHT_SENSOR);
        else
            return -1;
    }

    @Override
    public void fxDoorGPIO1(boolean on) {
        // Writes 1 for on and 0 for off. Nothing is written, and no error is reported, when the
        // pin cannot be enabled.
        if (StateDoorGPIO1 <= 0) StateDoorGPIO1 = (GPIO.enable(GPIO_DOOR_GPIO1) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateDoorGPIO1 > 0)
            GPIO.writeValue(GPIO_DOOR_GPIO1, on ? 1 : 0);
    }

    @Override
    public void fxDoorGPIO2(boolean on) {
        if (StateDoorGPIO2 <= 0) StateDoorGPIO2 = (GPIO.enable(GPIO_DOOR_GPIO2) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateDoorGPIO2 > 0)
            GPIO.writeValue(GPIO_DOOR_GPIO2, on ? 1 : 0);
    }

    @Override
    public void fxDoorControl(boolean on) {
        if (StateDoorControl <= 0) StateDoorControl = (GPIO.enable(GPIO_DOOR_CONTROL) == true) ? MODE_ENABLED : MODE_FAILED;

        // Normal polarity: fxDoorControl(true) writes 1 to pin 118 and fxDoorControl(false) writes
        // 0.
        if (StateDoorControl > 0)
            GPIO.writeValue(GPIO_DOOR_CONTROL, on ? 1 : 0);
    }

    // 该板卡不支持
    @Override
    public void fxDoorControlEx(boolean on) {

    }

    @Override
    public void fxFlashLight(boolean on) {
        if( StateFlashLight <= 0)  StateFlashLight   = (GPIO.enable(GPIO_FLASH_LIGHT) == true) ? MODE_ENABLED :  MODE_FAILED;

        if( StateFlashLight > 0)
            GPIO.writeValue(GPIO_FLASH_LIGHT, on ? 1 : 0);
    }

    @Override
    public void fxCpuFan(boolean on) {
        // The fan, flash light and LED outputs each keep their own state field, so a failed enable
        // on one pin does not stop writes to the others.
        if (StateCpuFan <= 0) StateCpuFan = (GPIO.enable(GPIO_CPU_FAN) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateCpuFan > 0)
            GPIO.writeValue(GPIO_CPU_FAN, on ? 1 : 0);
    }

    @Override
    public void fxLED1Control(boolean on) {
        if (StateLed1Control <= 0) StateLed1Control = (GPIO.enable(GPIO_LED1_CONTROL) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateLed1Control > 0)
            GPIO.writeValue(GPIO_LED1_CONTROL, on ? 1 : 0);
    }

    @Override
    public void fxLED2Control(boolean on) {
        if (StateLed2Control <= 0) StateLed2Control = (GPIO.enable(GPIO_LED2_CONTROL) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateLed2Control > 0)
            GPIO.writeValue(GPIO_LED2_CONTROL, on ? 1 : 0);
    }

    @Override
    public void fxLED3Control(boolean on) {
        if (StateLed3Control <= 0) StateLed3Control = (GPIO.enable(GPIO_LED3_CONTROL) == true) ? MODE_ENABLED : MODE_FAILED;

        if (StateLed3Control > 0)
            GPIO.writeValue(GPIO_LED3_CONTROL, on ? 1 : 0);
    }
}
