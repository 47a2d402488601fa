package unnamed;

import com.misatro.podroid.service.PodroidService;

import kotlin.jvm.functions.Function0;

/**
 * The VM's current state as the service's holder sees it (DispatchTask case 22, which stays out of
 * the build until the rest of DispatchTask compiles).
 */
public final class ServiceStateProvider implements Function0<ObjectValue> {
    public final PodroidService payload;

    public ServiceStateProvider(PodroidService payload) {
        this.payload = payload;
    }

    @Override
    public ObjectValue invoke() {
        PodroidService service = payload;
        int marker = PodroidService.initMarker;
        return service.getController().engineFlow.getValue();
    }
}
