/*
 * Callback that EventManager.takePiece fires when its piece queue runs low.
 */
package com.fentevik.tetris.event;

import java.util.EventListener;

public interface ChangeListener extends EventListener{

    void onChanged();
    
}
