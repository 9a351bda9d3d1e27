% lanvoTra  Lotka-Volterra predator-prey model, solved with ode45 on [0 tEnd]:
%   d prey/dt = alpha*prey - beta*prey*predator
%   d predator/dt = delta*prey*predator - gamma*predator
% Char inputs are read as numbers. Called with no outputs, it prints t, prey and predator
% for each time step.
function [t, prey, predator] = lanvoTra(alpha, beta, gamma, delta, prey0, predator0, tEnd)
  narginchk(7, 7);
  p = {alpha, beta, gamma, delta, prey0, predator0, tEnd};
  for k = 1:numel(p)
    if ischar(p{k})
      p{k} = str2double(p{k});
    end
  end
  [alpha, beta, gamma, delta, prey0, predator0, tEnd] = p{:};
  rates = @(s, y) [alpha*y(1) - beta*y(1)*y(2); delta*y(1)*y(2) - gamma*y(2)];
  [t, y] = ode45(rates, [0 tEnd], [prey0; predator0]);
  prey = y(:, 1);
  predator = y(:, 2);
  if nargout == 0
    fprintf('%g %g %g\n', [t, prey, predator]');
  end
end
