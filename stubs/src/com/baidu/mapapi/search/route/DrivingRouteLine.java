// Stand-in for the Baidu search SDK's DrivingRouteLine: one driving route, made of steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<DrivingStep> steps;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        /**
         * Way points here are only the entrance and the exit, while an SDK step lists every point
         * along its stretch of road.
         */
        DrivingStep(LatLng entrance, LatLng exit) {
            List<LatLng> points = new ArrayList<>();
            points.add(entrance);
            points.add(exit);
            this.wayPoints = Collections.unmodifiableList(points);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
