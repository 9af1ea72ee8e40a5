/*
 * Coroutine body that fills an image grid for an AiFeaturesView. The view model's
 * featureSpinnerPicker field decides the path. When it is null, the body builds an
 * InlineImageAdapter over the image list, gives the RecyclerView a three-column GridLayoutManager
 * and a 2 dp spacing decoration, and attaches the adapter. Otherwise it only passes the new list
 * to the existing adapter. invoke builds a fresh copy through create and runs it straight through
 * invokeSuspend.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ImageGridUpdateAction extends continuations.SuspendLambda implements functions.Function2 {
    public final AiFeaturesView viewModel;
    public final List images;
    public final RecyclerView recyclerView;
    public final Context context;

    public ImageGridUpdateAction(AiFeaturesView viewModel, List images, RecyclerView recyclerView, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.images = images;
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public final Continuation<stdlib.Unit> create(Object obj, Continuation<?> continuation) {
        ImageGridUpdateAction imageGridUpdateAction = new ImageGridUpdateAction(this.viewModel, this.images, this.recyclerView, this.context, continuation);
        return imageGridUpdateAction;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Generic Function2 entry point; it casts its arguments to CoroutineScope and Continuation
        // and forwards them to the typed invoke below.
        return invoke((coroutines.CoroutineScope) obj, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspend marker is fetched but never returned, because the body has no suspension
        // point and finishes in one pass.
        intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows when the resumed value carries a failure, before any view is
        // touched.
        stdlib.ResultKt.throwOnFailure(obj);
        AiFeaturesView aiFeaturesView = this.viewModel;
        InlineImageAdapter featureSpinnerPicker = aiFeaturesView.featureSpinnerPicker;
        List images = this.images;
        // Building the grid only while no adapter exists keeps later updates from stacking another
        // layout manager and another spacing decoration onto the same RecyclerView.
        if (featureSpinnerPicker == null) {
            aiFeaturesView.featureSpinnerPicker = new InlineImageAdapter(images, new unnamed.ActionDispatcherFunction(aiFeaturesView, 8));
            RecyclerView view = this.recyclerView;
            Context ctx = this.context;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 3);
            view.setLayoutManager(gridLayoutManager);
            // density converts dp to pixels, for example 2 dp at density 2.75 gives 5.5, which the
            // int cast truncates to 5 px.
            float dpF = ctx.getResources().getDisplayMetrics().density;
            int spacingInPixels = (int) (2 * dpF);
            view.addItemDecoration(new ImageSpacingDecoration(spacingInPixels));
            view.setAdapter(aiFeaturesView.featureSpinnerPicker);
        } else {
            InlineImageAdapter adapter2 = aiFeaturesView.featureSpinnerPicker;
            if (adapter2 != null) {
                adapter2.setImages(images);
            }
        }
        return stdlib.Unit.INSTANCE;
    }

    public final Object invoke(coroutines.CoroutineScope coroutineScope, Continuation<? super stdlib.Unit> continuation) {
        // create copies the captured view model, list, RecyclerView and context into a new
        // instance, so each call runs on its own object.
        kotlin.coroutines.Continuation completion = create(coroutineScope, continuation);
        return ((ImageGridUpdateAction) completion).invokeSuspend(stdlib.Unit.INSTANCE);
    }
}
