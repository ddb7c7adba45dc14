package br.com.solvovia.ifood.presentation.view;

import br.com.solvovia.ifood.mechanism.AnimationCallback;

/**
 * Follows the driver marker with the camera while it moves along a route.
 */
class DriverRouteListener implements AnimationCallback
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    DriverRouteListener(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    @Override
    public void onEnd()
    {
        owner.moveCameraToDriver();
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFinish()
    {
        owner.moveCameraToDriver();
    }
}
